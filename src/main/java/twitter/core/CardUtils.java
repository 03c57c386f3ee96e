package twitter.core;

import com.twitter.sdk.android.core.models.B_2;
import com.twitter.sdk.android.core.models.d_2;
import com.twitter.sdk.android.core.models.k_2;

public class CardUtils {
    public static final String vineCardType = "vine";
    public static final String playerCardType = "player";
    public static final long vineSiteId = 586671909L;

    public static k_2 getPlayerImage(d_2 card) {
        return (k_2)card.a.b("player_image");
    }

    public static String getSiteId(d_2 card) {
        B_2 cardSite = (B_2)card.a.b("site");
        return cardSite.a;
    }

    public static String getPlayerStreamUrl(d_2 card) {
        return (String)card.a.b("player_stream_url");
    }

    public static boolean isPlayerCard(d_2 card) {
        // A player or vine type alone is not enough. The card's site must also carry the vine site
        // id.
        return (playerCardType.equals(card.b) || vineCardType.equals(card.b))
                && isVineCard(card);
    }

    public static boolean isVineCard(d_2 card) {
        final B_2 cardSite = (B_2)card.a.b("site");
        boolean isVine = false;

        // A missing site, or a site id that is not a number, yields false instead of an exception.
        if (cardSite != null) {
            try {
                isVine = Long.parseLong(cardSite.a) == vineSiteId;
            } catch (NumberFormatException ex) {
                // do nothing - invalid site id, we return false
            }
        }

        return isVine;
    }
}
