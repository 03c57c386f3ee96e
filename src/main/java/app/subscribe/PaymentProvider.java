/*
 * Declares four payment operations in the compiled shape of Kotlin suspend functions. A
 * Continuation comes last and the return is Object, which is either the result or a suspension
 * marker. Each is marked for use off the main thread.
 */
package app.subscribe;

import android.app.Activity;

import app.payment.model.ProductBean;
import app.payment.model.ProductItem;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

import androidx.annotation.WorkerThread;

public interface PaymentProvider {

    /**
     * Turns the given ProductBean list into a ProductItem list, which is delivered through the
     * continuation.
     */
    @Nullable
    @WorkerThread
    Object fetchProducts(@NotNull List<ProductBean> list, @NotNull Continuation<? super List<ProductItem>> continuation);

    /**
     * Has the same input and result types as fetchProducts, ProductBean in and ProductItem out.
     */
    @Nullable
    @WorkerThread
    Object fetchItems(@NotNull List<ProductBean> list, @NotNull Continuation<? super List<ProductItem>> continuation);

    /**
     * Starts a payment from the activity for the given PayChannel and ProductDetails, and resumes
     * with an ErrorInfo.
     */
    @Nullable
    @WorkerThread
    Object startPayment(
            @NotNull Activity activity,
            @NotNull PayChannel productItem,
            @NotNull ProductDetails logInfo,
            @NotNull Continuation<? super ErrorInfo> continuation
    );

    /**
     * Unlike startPayment, this takes a ProductInfo rather than a ProductDetails.
     */
    @Nullable
    @WorkerThread
    Object startRecharge(
            @NotNull Activity activity,
            @NotNull PayChannel productItem,
            @NotNull ProductInfo logInfo,
            @NotNull Continuation<? super ErrorInfo> continuation
    );
}
