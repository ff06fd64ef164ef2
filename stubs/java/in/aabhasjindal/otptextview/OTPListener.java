/*
 * Stand-in for the OTP text view library's in.aabhasjindal.otptextview.OTPListener (the library is
 * not served here): what LoginViaOtp listens to on its OTP field. Called members only.
 */
package in.aabhasjindal.otptextview;

public interface OTPListener {

    void onInteractionListener();

    void onOTPComplete(String otp);
}
