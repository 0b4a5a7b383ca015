/*
 * Lets a fragment take a back press before MainActivity falls through to its default handling.
 */
package shared.common.callback;

public interface BackPressHandler {
    /**
     * @return true when the press was consumed.
     */
    boolean handleBackPress();
}
