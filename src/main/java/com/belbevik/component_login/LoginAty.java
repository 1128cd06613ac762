/*
 * Sign-in screen with a code mode and a password mode. It requests an SMS code behind a
 * sixty-second resend lock and sends login, register or platform requests. ButterKnife.bind in
 * onCreate fills the view fields and wires the text, check and click handlers; onDestroy releases
 * them. Every request goes through request, which runs the HTTP call on an IO thread and then
 * either shows the server's msg or stores the token, sets RESULT_OK and finishes.
 */
package com.belbevik.component_login;

import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belbevik.core.util.HttpUtil;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;

import org.json.JSONObject;

public class LoginAty extends FragmentActivity {
  /**
   * Package-private so that the ButterKnife binding can assign them. unbind sets them back to
   * null.
   */
  TextView txtLoginTitle, txtPhoneHint, txtGetCode, txtPasswdHint, txtForgetPasswd, btPasswdLogin, btRegister, btPhoneLogin, txtProtocol;
  EditText txtUsername, txtCode, txtPasswd;
  Button btLogin;
  ImageView imgUsernameClear, imgCodeClear;
  Group groupCode, groupPasswd, groupThirdLogin, groupProtocol;
  Guideline guidelineCode, guidelinePasswd;
  CheckBox checkAgree;

  private Unbinder mUnbinder;
  private CountDownTimer mCountDown;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.login_activity_login);
    mUnbinder = ButterKnife.bind(this);
    // Starts in code mode. This has to come after bind, because setPasswdMode reads the bound
    // views.
    setPasswdMode(false);
  }

  @Override
  protected void onDestroy() {
    // Cancel the timer first, or a later tick would write to txtGetCode after unbind has set it to
    // null.
    if (mCountDown != null) mCountDown.cancel();
    mUnbinder.unbind();
    super.onDestroy();
  }

  /**
   * The clear icon is shown only while the field has text. Clearing the field calls back here and
   * hides the icon again.
   */
  void txtUsername(CharSequence text) {
    imgUsernameClear.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
  }

  void txtCode(CharSequence text) {
    imgCodeClear.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
  }

  /**
   * Checked shows the password as plain text; unchecked masks it.
   */
  void chkPasswdShow(boolean checked) {
    txtPasswd.setTransformationMethod(checked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
  }

  void onClick(View view) {
    int id = view.getId();
    // bt_passwd_login switches to password mode; bt_phone_login and txt_forget_passwd both switch
    // back to code mode.
    if (id == R.id.img_back) finish();
    else if (id == R.id.img_username_clear) txtUsername.setText("");
    else if (id == R.id.img_code_clear) txtCode.setText("");
    else if (id == R.id.bt_passwd_login || id == R.id.bt_phone_login || id == R.id.txt_forget_passwd) setPasswdMode(id == R.id.bt_passwd_login);
    else if (id == R.id.txt_get_code) getCode();
    else if (id == R.id.bt_login) login(groupPasswd.getVisibility() == View.VISIBLE ? "passwd" : "code");
    else if (id == R.id.bt_register) login("register");
    // The platforms: the id without "img_" names the kind.
    else login(getResources().getResourceEntryName(id).substring(4));
  }

  private void setPasswdMode(boolean passwdMode) {
    groupCode.setVisibility(passwdMode ? View.GONE : View.VISIBLE);
    groupPasswd.setVisibility(passwdMode ? View.VISIBLE : View.GONE);
    // Out of group_code, which would show it whatever the text.
    imgCodeClear.setVisibility(!passwdMode && txtCode.length() > 0 ? View.VISIBLE : View.GONE);
    // The title and the username hint follow the mode together with the groups.
    txtLoginTitle.setText(passwdMode ? R.string.login_title_passwd : R.string.login_title_code);
    txtPhoneHint.setText(passwdMode ? R.string.login_username : R.string.login_phone);
  }

  private void getCode() {
    // Only emptiness is checked here; any text passes.
    if (txtUsername.length() == 0) {
      Toast.makeText(this, R.string.login_phone_empty, Toast.LENGTH_SHORT).show();
      return;
    }
    // Uri.encode keeps characters such as & or + in the input from breaking the query.
    request("sms/send?phone=" + Uri.encode(txtUsername.getText().toString()));
    // Locks the button at once, without waiting for the reply.
    txtGetCode.setEnabled(false);
    // Counts down 60000 ms in 1000 ms steps. Each tick shows the whole seconds left, so 30000 ms
    // left shows "30s". The timer runs on the main thread, which lets it touch the views.
    mCountDown = new CountDownTimer(60000, 1000) {
      @Override
      public void onTick(long millisUntilFinished) {
        txtGetCode.setText(millisUntilFinished / 1000 + "s");
      }

      @Override
      public void onFinish() {
        txtGetCode.setEnabled(true);
        txtGetCode.setText(R.string.login_get_code);
      }
    }.start();
  }

  private void login(String kind) {
    // Nothing is sent until checkAgree is ticked.
    if (!checkAgree.isChecked()) {
      Toast.makeText(this, R.string.login_agree_first, Toast.LENGTH_SHORT).show();
      return;
    }
    // All three fields go out with every kind of request; which ones matter is left to the server.
    request("login?type=" + kind + "&username=" + Uri.encode(txtUsername.getText().toString())
        + "&code=" + Uri.encode(txtCode.getText().toString()) + "&passwd=" + Uri.encode(txtPasswd.getText().toString()));
  }

  private void request(final String path) {
    // doInBackground runs on an IO thread and onSuccess on the main thread. A network or JSON
    // error skips onSuccess, so the user sees nothing.
    ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<JSONObject>() {
      @Override
      public JSONObject doInBackground() throws Throwable {
        return new JSONObject(HttpUtil.get(path));
      }

      @Override
      public void onSuccess(JSONObject result) {
        // msg is checked before token, so a reply that has both shows the message and stores
        // nothing. A reply with neither, such as {}, does nothing.
        if (result.has("msg")) {
          Toast.makeText(LoginAty.this, result.optString("msg"), Toast.LENGTH_SHORT).show();
        } else if (result.has("token")) {
          // The token goes into the default SPUtils store. The caller learns of success only
          // through RESULT_OK.
          SPUtils.getInstance().put("token", result.optString("token"));
          setResult(RESULT_OK);
          finish();
        }
      }
    });
  }
}
