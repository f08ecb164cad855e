/*
 * Lets an implementer write its own state into a saved-state Bundle.
 */
package unnamed;

import android.os.Bundle;

public interface StateSavable {
    void saveState(Bundle outState);
}
