/*
 * Drives the feedback screen. One test fills in a valid form and submits it. It then expects
 * exactly one new file in the FTP server's Suggestion folder, with CRLF-ended key:value lines, and
 * a copy of that file kept in Temp. The other test submits bad content, phone numbers and e-mail
 * addresses one at a time. It expects each to be refused with its own dialog and nothing to be
 * uploaded. IsEmail and IsPhoneNumber are also called directly with accepted values.
 */
package com.garrotia.zcpf.Activity;

import android.widget.TextView;

import com.garrotia.zcpf.Application.MyApplication;
import com.garrotia.zcpf.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Feedback from the User tab: checks, the file written to Temp and uploaded over FTP into the Suggestion folder. */
public class SuggestionActivityTest extends UserTabJobTest {

    @Test
    public void feedbackIsUploaded() throws Exception {
        // startLoggedIn gives a session, which is why the uploaded text carries UserName:admin.
        SuggestionActivity s = openFromUserTab(startLoggedIn(), R.id.MyLLayout_Suggestion, SuggestionActivity.class);
        s.findViewById(R.id.RBtnMsgType_Suggestion).performClick();
        ((TextView) s.findViewById(R.id.TxtMsgContent)).setText(" Please filter the device list by department ");
        ((TextView) s.findViewById(R.id.TxtTel)).setText("13800000000");
        // Names already in the folder are recorded first, so the upload is found by difference
        // whatever earlier tests left there.
        List<String> before = Arrays.asList(ftp.suggestionDir().list());
        s.findViewById(R.id.BtnOK).performClick();
        // dialogWith waits for the success dialog, so the upload has completed before the folder
        // is listed again.
        dialogWith("数据上传成功！");

        File[] up = ftp.suggestionDir().listFiles(f -> !before.contains(f.getName()));
        assertEquals(1, up.length);
        assertTrue(up[0].getName().startsWith("Suggestion_"));
        String text = new String(Files.readAllBytes(up[0].toPath()), "US-ASCII");
        // The content was entered with a leading and a trailing space. The MsgContent line shows
        // both trimmed before writing.
        assertTrue(text.contains("MsgType:Suggestion\r\nMsgContent:Please filter the device list by department\r\n"));
        assertTrue(text.contains("UserName:admin\r\n"));
        assertTrue(text.contains("UserTel:13800000000\r\nUserEmail:\r\n"));             // e-mail is optional
        // The uploaded file keeps the same name as the copy written to Temp.
        assertTrue(new File(MyApplication.SaveDir + "/Temp", up[0].getName()).exists());
    }

    @Test
    public void checksRefuseShortContentWrongPhoneAndEmail() {
        SuggestionActivity s = Robolectric.buildActivity(SuggestionActivity.class).setup().get();
        int before = ftp.suggestionDir().list().length;
        // The cases run in order: 9 characters after trimming, a number starting 12, a 10-digit
        // number, an address without a dotted domain, and one without '@'. The last case has an
        // empty phone yet gets the e-mail error, so an empty phone is accepted.
        String[][] cases = {     // content, phone, e-mail, message
                {"     123456789  ", "", "", "详细描述不能少于10个字！"},        // 9 after trim
                {"1234567890", "12000000000", "", "请输入正确的手机号码！"},
                {"1234567890", "1380000000", "", "请输入正确的手机号码！"},
                {"1234567890", "13800000000", "user@example", "请输入正确的邮箱地址！"},
                {"1234567890", "", "user.example.com", "请输入正确的邮箱地址！"}};
        for (String[] c : cases) {
            ((TextView) s.findViewById(R.id.TxtMsgContent)).setText(c[0]);
            ((TextView) s.findViewById(R.id.TxtTel)).setText(c[1]);
            ((TextView) s.findViewById(R.id.TxtEmail)).setText(c[2]);
            s.findViewById(R.id.BtnOK).performClick();
            // Each refusal dialog must be dismissed with OK before the next case can click BtnOK.
            tap(dialogWith(c[3]), "确定");
            // Advancing the looper 300 ms lets the closing dialog finish before the next case.
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        }
        // An unchanged file count shows that no refused case reached the upload.
        assertEquals(before, ftp.suggestionDir().list().length);
        // Positive cases: a domain with several parts, and an 11-digit number starting 199.
        assertTrue(SuggestionActivity.IsEmail("user.name@mail.example.com") && SuggestionActivity.IsPhoneNumber("19912345678"));
    }
}
