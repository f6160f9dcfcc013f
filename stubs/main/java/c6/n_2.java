/* Stand-in for the Google Mobile Ads SDK (not served here): the ad network never fills. */
package c6;

/** Client API. */
public class n_2 {
}
