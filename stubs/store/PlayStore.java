// Stand-in for the app store's billing service, which no registry here serves: it answers that
// nothing was bought. Only a test's own call to setPurchased makes it answer otherwise.
package store;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class PlayStore {
    private static final Set<String> purchased = new HashSet<>();

    /** Whether the item with this id was bought. */
    public static boolean isPurchased(Context context, String sku) {
        return purchased.contains(sku);
    }

    /** For tests only. */
    public static void setPurchased(String sku, boolean bought) {
        if (bought)
            purchased.add(sku);
        else
            purchased.remove(sku);
    }
}
