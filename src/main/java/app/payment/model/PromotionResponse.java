/*
 * Immutable holder for a list of promotions and a countdown, filled by Gson from the JSON keys
 * named in SerializedName; either value may be null.
 */
package app.payment.model;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @Description: Represents information of promotions data.
 */
public final class PromotionResponse {
    @Nullable
    @SerializedName("promotions")
    private final List<SubscriptionPromotion> promotions;

    /**
     * Boxed Integer, so an absent countdown stays null instead of reading as 0.
     */
    @Nullable
    @SerializedName("countdown")
    private final Integer countdown;

    @Nullable
    public final Integer getCountdown() {
        // Returned as stored; callers must check for null before unboxing.
        return countdown;
    }

    @Nullable
    public final List<SubscriptionPromotion> getPromotions() {
        // Returns the same list reference it was given, possibly null.
        return promotions;
    }

    public PromotionResponse(@Nullable List<SubscriptionPromotion> promotions, @Nullable Integer countdown) {
        this.promotions = promotions;
        this.countdown = countdown;
    }
}
