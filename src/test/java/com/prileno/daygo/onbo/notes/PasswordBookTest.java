/*
 * Robolectric tests of the password book, KeyCodeActivity, and the AddActivity screen its buttons
 * start. openAdd clicks a book button and builds the screen it started, and save fills account and
 * password, clicks save and reports whether that screen is finishing, which the tests read as a
 * stored row. Rows are checked through LitePal in id order, that is save order, while the list
 * shows the newest row first. bookWithTwo stores two rows through the UI and returns the list
 * after coming back to the book.
 */
package com.prileno.daygo.onbo.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.app.Activity;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.iudji.nwuui.ejj.R;
import com.prileno.daygo.onbo.Screens;
import com.prileno.daygo.onbo.activity.KeyCodeActivity;
import com.prileno.daygo.onbo.entity.CodeModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** The password book: type buttons open AddActivity, saving, the list, editing and deleting. */
@RunWith(RobolectricTestRunner.class)
public class PasswordBookTest {

    private static Activity openAdd(Activity book, int button) throws Exception {
        // The click records the started intent, and Ui.open builds it as the add screen.
        book.findViewById(button).performClick();
        return Ui.open(Screens.nextStarted()).get();
    }

    private static boolean save(Activity add, String account, String password) {
        ((EditText) add.findViewById(R.id.et_account)).setText(account);
        ((EditText) add.findViewById(R.id.et_password)).setText(password);
        add.findViewById(R.id.topbar_right_btn).performClick();
        // The add screen finishes only when the save succeeds; rejected input leaves it open.
        return add.isFinishing();
    }

    private static List<CodeModel> rows() {
        // Ascending id follows save order, the reverse of the list's newest-first order.
        return LitePal.order("id asc").find(CodeModel.class);
    }

    /** Back on the book's list after saving alice (公司密码), then bob (酒店密码). */
    private static RecyclerView bookWithTwo() throws Exception {
        ActivityController<Activity> book = Ui.open(Ui.intent(KeyCodeActivity.class));
        assertTrue(save(openAdd(book.get(), R.id.btn_1), "alice", "a1"));
        assertTrue(save(openAdd(book.get(), R.id.btn_2), "bob", "b2"));
        // Ui.back resumes the book so its list is reloaded with both rows.
        return Ui.back(book).findViewById(R.id.list);
    }

    @Test
    public void typeButtonsOpenAddWithThatTypeChecked() throws Exception {
        int[] buttons = {R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.add};
        // The add button checks the same first radio as btn_1.
        int[] radios = {R.id.radioButton1, R.id.radioButton2, R.id.radioButton3, R.id.radioButton4, R.id.radioButton1};
        Activity book = Ui.open(Ui.intent(KeyCodeActivity.class)).get();
        for (int i = 0; i < buttons.length; i++) {
            Activity add = openAdd(book, buttons[i]);
            RadioButton radio = add.findViewById(radios[i]);
            assertTrue(radio.isChecked());
            assertTrue(save(add, "user" + i, "pw" + i));
            assertEquals("保存成功", getTextOfLatestToast());
            // The stored type is the checked radio's label text.
            assertEquals(radio.getText().toString(), rows().get(i).getType());
        }
    }

    @Test
    public void listShowsNewestFirstAndTapEditsThatRow() throws Exception {
        RecyclerView list = bookWithTwo();
        // bob was saved last and is listed first, so alice is at position 1.
        assertEquals("账号:bob\n密码:b2\n账号:alice\n密码:a1\n", Ui.rows(list));
        Ui.row(list, 1).performClick();
        Activity edit = Ui.open(Screens.nextStarted()).get();
        assertEquals("alice", ((EditText) edit.findViewById(R.id.et_account)).getText().toString());
        assertTrue(((RadioButton) edit.findViewById(R.id.radioButton1)).isChecked());
        ((RadioButton) edit.findViewById(R.id.radioButton3)).setChecked(true);
        assertTrue(save(edit, "carol", "c3"));
        assertEquals("修改成功", getTextOfLatestToast());
        CodeModel first = rows().get(0);
        // The edited row keeps its place in id order, so the edit updated alice's row rather than
        // adding one.
        assertEquals("家庭密码 carol c3", first.getType() + " " + first.getAccount() + " " + first.getPassWord());
        assertEquals("bob", rows().get(1).getAccount());

        CodeModel untyped = new CodeModel(); // saved with no type chosen
        untyped.setAccount("dave");
        untyped.setPassWord("d4");
        untyped.save();
        // In a freshly opened book the newest row, dave, is at position 0, and tapping it still
        // opens the edit screen.
        Ui.row(Ui.open(Ui.intent(KeyCodeActivity.class)).get().findViewById(R.id.list), 0).performClick();
        edit = Ui.open(Screens.nextStarted()).get();
        assertEquals("dave", ((EditText) edit.findViewById(R.id.et_account)).getText().toString());
    }

    @Test
    public void longPressAsksThenDeletesThatRow() throws Exception {
        RecyclerView list = bookWithTwo();
        // Row 0 is bob, the newest; the confirmation dialog has no field, so no text is typed.
        Ui.row(list, 0).performLongClick();
        Ui.dialog(null, "删除");
        assertEquals("删除成功", getTextOfLatestToast());
        assertEquals(1, rows().size());
        // The shown list drops the deleted row without reopening the screen.
        assertEquals("账号:alice\n密码:a1\n", Ui.rows(list));
    }

    @Test
    public void saveNeedsAccountAndPassword() throws Exception {
        Activity add = openAdd(Ui.open(Ui.intent(KeyCodeActivity.class)).get(), R.id.btn_1);
        // Each rejected save names the empty field in its toast.
        assertFalse(save(add, "", "pw"));
        assertEquals("账号不能为空！", getTextOfLatestToast());
        assertFalse(save(add, "alice", ""));
        assertEquals("密码不能为空！", getTextOfLatestToast());
        // No rejected save stored a row.
        assertTrue(rows().isEmpty());
    }
}
