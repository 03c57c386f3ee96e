package app.subscribe;

import android.app.Activity;

import app.payment.model.ProductBean;
import app.payment.model.ProductItem;

import Gh.d_2;

import il.l_2;
import il.m_2;

import java.util.List;

import l.n0_2;

public interface PaymentProvider {

    /**
     * Each method delivers its result through the trailing continuation argument and returns an
     * untyped Object.
     */
    @m_2
    @n0_2
    Object fetchProducts(@l_2 List<ProductBean> list, @l_2 d_2<? super List<ProductItem>> continuation);

    @m_2
    @n0_2
    Object fetchItems(@l_2 List<ProductBean> list, @l_2 d_2<? super List<ProductItem>> continuation);

    @m_2
    @n0_2
    Object startPayment(
            @l_2 Activity activity,
            @l_2 ModelOption productItem,
            @l_2 LogInterceptor logInfo,
            @l_2 d_2<? super PaymentResult> continuation
    );

    /**
     * Unlike startPayment, this takes an ImageInfo rather than a LogInterceptor.
     */
    @m_2
    @n0_2
    Object startRecharge(
            @l_2 Activity activity,
            @l_2 ModelOption productItem,
            @l_2 ImageInfo logInfo,
            @l_2 d_2<? super PaymentResult> continuation
    );
}
