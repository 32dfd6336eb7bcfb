// Stand-in for the Google Mobile Ads SDK's rewarded.RewardItem, under the obfuscated name the app's code calls.
package n7;

public interface b_2 {
}
