/*
 * Reads values from a Twitter Card's bindingValues map to recognise Vine cards and to pull out
 * their player image, site id and stream URL. isPlayerCard accepts a card only when its name
 * matches and isVineCard also confirms the Vine site id.
 */
package twitter.core;

import com.twitter.sdk.android.core.models.UserValue;
import com.twitter.sdk.android.core.models.Card;
import com.twitter.sdk.android.core.models.ImageValue;

public class CardUtils {
    public static final String vineCardType = "vine";
    public static final String playerCardType = "player";
    public static final long vineSiteId = 586671909L;

    public static ImageValue getPlayerImage(Card card) {
        return (ImageValue)card.bindingValues.get("player_image");
    }

    public static String getSiteId(Card card) {
        // Unlike isVineCard, this does not check for null, so a card with no "site" value throws
        // NullPointerException here.
        UserValue cardSite = (UserValue)card.bindingValues.get("site");
        return cardSite.idStr;
    }

    public static String getPlayerStreamUrl(Card card) {
        return (String)card.bindingValues.get("player_stream_url");
    }

    public static boolean isPlayerCard(Card card) {
        // Both tests must pass: a "player" card whose site id is not vineSiteId returns false.
        return (playerCardType.equals(card.name) || vineCardType.equals(card.name))
                && isVineCard(card);
    }

    public static boolean isVineCard(Card card) {
        final UserValue cardSite = (UserValue)card.bindingValues.get("site");
        boolean isVine = false;

        if (cardSite != null) {
            try {
                // A site id that is not numeric is caught below and leaves the result false.
                isVine = Long.parseLong(cardSite.idStr) == vineSiteId;
            } catch (NumberFormatException ex) {
                // do nothing - invalid site id, we return false
            }
        }

        return isVine;
    }
}
