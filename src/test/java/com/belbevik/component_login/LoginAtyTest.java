/*
 * Robolectric tests for LoginAty against the local ApiServer on port 18080. They cover binding and
 * unbinding, the clear icons, mode switching, the password toggle, the SMS countdown, and the
 * login flow with its toasts, result code and stored token. The main looper is paused, so each
 * click is followed by idle to run posted work; server replies come from IO threads and are polled
 * for.
 */
package com.belbevik.component_login;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.app.Activity;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubs.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class LoginAtyTest {
  private HttpServer server;
  private LoginAty aty;

  @Before
  public void open() throws Exception {
    server = ApiServer.start(18080);
    aty = Robolectric.buildActivity(LoginAty.class).setup().get();
  }

  @After
  public void stop() {
    server.stop(0);
  }

  private void click(int id) {
    aty.findViewById(id).performClick();
    // Runs the work the click posted, such as setting text or finishing.
    shadowOf(Looper.getMainLooper()).idle();
  }

  private void submit(int id) throws InterruptedException {
    // Clears old toasts so that an earlier one cannot end the wait.
    ShadowToast.reset();
    click(id);
    // Polls up to 100 times, 50 ms apart, until the activity finishes or a toast appears. A
    // timeout here is silent; the assertions after it are what fail.
    for (int i = 0; i < 100 && !aty.isFinishing() && getTextOfLatestToast() == null; i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
    }
  }

  @Test
  public void unbindClearsFieldsAndListenersOnce() {
    // A second binding over the same activity. Unbinding it clears the fields and click listeners
    // that the first binding had set.
    LoginAty_ViewBinding binding = new LoginAty_ViewBinding(aty);
    binding.unbind();
    assertTrue(aty.txtUsername == null && aty.groupThirdLogin == null && aty.guidelinePasswd == null);
    assertFalse(aty.findViewById(R.id.img_wx).hasOnClickListeners());
    // A second unbind on the same binding throws.
    assertThrows(IllegalStateException.class, binding::unbind);
  }

  @Test
  public void clearIconsFollowTheFieldsAndEmptyThem() {
    aty.txtUsername.setText("1");
    aty.txtCode.setText("1");
    // VISIBLE is 0, so the OR is 0 only when both icons are visible.
    assertEquals(View.VISIBLE, aty.imgUsernameClear.getVisibility() | aty.imgCodeClear.getVisibility());
    click(R.id.img_username_clear);
    click(R.id.img_code_clear);
    assertEquals("", aty.txtUsername.getText().toString() + aty.txtCode.getText());
    // GONE is 8 and INVISIBLE is 4, so the AND is 8 only when both icons are GONE.
    assertEquals(View.GONE, aty.imgUsernameClear.getVisibility() & aty.imgCodeClear.getVisibility());
  }

  @Test
  public void switchesBetweenCodeAndPasswordLogin() {
    // The screen opens in code mode.
    assertEquals(View.GONE, aty.groupPasswd.getVisibility());
    click(R.id.bt_passwd_login);
    assertEquals(View.GONE, aty.groupCode.getVisibility());
    assertEquals(aty.getString(R.string.login_title_passwd), aty.txtLoginTitle.getText().toString());
    // The forgotten-password link also returns to code mode.
    click(R.id.txt_forget_passwd);
    assertEquals(View.VISIBLE, aty.groupCode.getVisibility());
    click(R.id.bt_passwd_login);
    click(R.id.bt_phone_login);
    assertEquals(View.GONE, aty.groupPasswd.getVisibility());
    click(R.id.img_back);
    assertTrue(aty.isFinishing());
  }

  @Test
  public void showPasswordBoxShowsThePassword() {
    // The first click checks the box, so the password shows as plain text.
    click(R.id.chk_passwd_show);
    assertFalse(aty.txtPasswd.getTransformationMethod() instanceof PasswordTransformationMethod);
    click(R.id.chk_passwd_show);
    assertTrue(aty.txtPasswd.getTransformationMethod() instanceof PasswordTransformationMethod);
  }

  @Test
  public void getCodeNeedsThePhoneThenCountsDown() {
    // With an empty phone number, only the toast appears and no timer starts.
    click(R.id.txt_get_code);
    assertEquals(aty.getString(R.string.login_phone_empty), getTextOfLatestToast());
    aty.txtUsername.setText("1");
    click(R.id.txt_get_code);
    // After 30 s of looper time, 30000 ms remain, which shows as "30s".
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
    assertEquals("30s", aty.txtGetCode.getText().toString());
    assertFalse(aty.txtGetCode.isEnabled());
    // After 61 s in total, the 60 s timer has finished and the button is enabled again.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
    assertTrue(aty.txtGetCode.isEnabled());
  }

  @Test
  public void loginNeedsTheAgreementAndTheFieldsThenSavesTheToken() throws Exception {
    aty.txtUsername.setText("1");
    // The agreement is unticked, so the request is never sent.
    submit(R.id.bt_login);
    assertEquals(aty.getString(R.string.login_agree_first), getTextOfLatestToast());
    aty.checkAgree.setChecked(true);
    submit(R.id.bt_login);
    // Code mode with an empty code field: the server's msg comes back as the toast.
    assertEquals("code is missing", getTextOfLatestToast());
    // The click sends type=wx. The server asks for no fields for it and returns a token.
    submit(R.id.img_wx);
    assertEquals(Activity.RESULT_OK, shadowOf(aty).getResultCode());
    assertTrue(aty.isFinishing() && !SPUtils.getInstance().getString("token").isEmpty());
  }
}
