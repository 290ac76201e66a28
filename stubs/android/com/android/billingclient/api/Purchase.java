// Stand-in for the Play Billing Library's Purchase (not served here): an owned product. The
// stand-in store reports none, so the app only names the type.
package com.android.billingclient.api;

public final class Purchase {
}
