/* Stand-in for the app store's billing, which can't be had here: unpaid unless a test sets it. */
package billing;

public class Billing {
    public static boolean unlockPurchased;
}
