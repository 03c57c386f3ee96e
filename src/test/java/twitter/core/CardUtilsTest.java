/*
 * Checks CardUtils on hand-built cards: a card named player with site id 586671909 counts as a
 * player card and yields its site id and stream URL, while another site id, another card name or a
 * non-numeric site id does not count.
 */
package twitter.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.twitter.sdk.android.core.models.BindingValues;
import com.twitter.sdk.android.core.models.Card;
import com.twitter.sdk.android.core.models.UserValue;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class CardUtilsTest {
    /**
     * Puts the site id, wrapped in a UserValue, under site and the stream URL under
     * player_stream_url; a null URL is stored as given.
     */
    private static Card card(String name, String siteId, String streamUrl) {
        Map<String, Object> values = new HashMap<>();
        values.put("site", new UserValue(siteId));
        values.put("player_stream_url", streamUrl);
        return new Card(new BindingValues(values), name);
    }

    @Test
    public void tellsVinePlayerCardsFromOthers() {
        Card vine = card("player", "586671909", "https://example.invalid/v.mp4");
        assertTrue(CardUtils.isPlayerCard(vine));
        assertEquals("586671909", CardUtils.getSiteId(vine));
        assertEquals("https://example.invalid/v.mp4", CardUtils.getPlayerStreamUrl(vine));

        assertFalse(CardUtils.isPlayerCard(card("player", "12", null)));
        assertFalse(CardUtils.isPlayerCard(card("summary", "586671909", null)));
        // A non-numeric site id must give false rather than throw.
        assertFalse(CardUtils.isVineCard(card("vine", "not-a-number", null)));
    }
}
