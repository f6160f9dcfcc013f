/* Stand-in for the Google Mobile Ads SDK (not served here): the ad network never fills. */
package g7;

/** Adapter creator. */
public class o10 {
}
