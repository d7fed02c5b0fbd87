/*
 * Robolectric tests of the notebook screens, driven through the Ui helpers in this package.
 * notebooks opens NotebookActivity and creates each titled notebook through its dialog, tap opens
 * whatever screen a list row starts, and save fills an entry's three fields and clicks save,
 * reporting whether the screen is finishing. The tests take a finishing screen as a stored entry
 * and a still-open one as rejected input, and check entries both through LitePal queries and
 * through the rows a screen shows after Ui.back. tearDown turns the interstitial flag off again
 * because one test turns it on.
 */
package com.prileno.daygo.onbo.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.iudji.nwuui.ejj.R;
import com.prileno.daygo.onbo.Screens;
import com.prileno.daygo.onbo.activity.AddDanChiActivity;
import com.prileno.daygo.onbo.activity.NotebookActivity;
import com.prileno.daygo.onbo.ad.AdConfig;
import com.prileno.daygo.onbo.entity.DanChiModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The notebook: notebooks from the title dialog, their entries added, listed and edited. */
@RunWith(RobolectricTestRunner.class)
public class NotebookTest {

    @After
    public void tearDown() {
        // The flag is static and one test sets it; clearing it keeps the setting out of later
        // tests.
        AdConfig.adInterstitialEnabled = false;
    }

    /** NotebookActivity after creating the titled notebooks in its dialog. */
    private static ActivityController<Activity> notebooks(String... titles) throws Exception {
        ActivityController<Activity> book = Ui.open(Ui.intent(NotebookActivity.class));
        for (String title : titles) {
            // Each title needs its own title_add click, and Ui.dialog types the title and confirms
            // before the next one.
            book.get().findViewById(R.id.title_add).performClick();
            Ui.dialog(title, "确定");
        }
        return book;
    }

    /** Taps a row of the list and opens the screen it starts. */
    private static ActivityController<Activity> tap(Activity screen, int position) throws Exception {
        Ui.row(screen.findViewById(R.id.content), position).performClick();
        // The row's click records a started intent, which Ui.open builds into the next screen.
        return Ui.open(Screens.nextStarted());
    }

    private static String rows(Activity screen) {
        return Ui.rows(screen.findViewById(R.id.content));
    }

    private static boolean save(Activity add, String words, String yinbiao, String describe) {
        ((EditText) add.findViewById(R.id.words_text)).setText(words);
        ((EditText) add.findViewById(R.id.yinbiao_text)).setText(yinbiao);
        ((EditText) add.findViewById(R.id.describe_text)).setText(describe);
        add.findViewById(R.id.topbar_right_btn).performClick();
        // The entry screen finishes only on a successful save, while rejected input leaves it
        // open, so this result tells the two apart.
        return add.isFinishing();
    }

    private static Activity adder(String notebook) throws Exception {
        // The extra type carries the notebook title; entries saved here are later found by title =
        // that value.
        return Ui.open(Ui.intent(AddDanChiActivity.class).putExtra("type", notebook)).get();
    }

    @Test
    public void newNotebookListedAndEntryAddedUnderIt() throws Exception {
        ActivityController<Activity> book = notebooks("英语");
        // A notebook card lists its title and then its entry count.
        assertEquals("英语\n0个内容\n", rows(book.get()));
        ActivityController<Activity> page = tap(book.get(), 0);
        assertEquals("英语", ((TextView) page.get().findViewById(R.id.title)).getText().toString());
        page.get().findViewById(R.id.add).performClick();
        assertTrue(save(Ui.open(Screens.nextStarted()).get(), "apple", "苹果", "水果"));
        assertEquals("添加成功", getTextOfLatestToast());
        // Coming back to the notebook page shows the new entry's three fields; coming back to the
        // list shows the first word on the card and a count of 1.
        assertEquals("apple\n苹果\n水果\n", rows(Ui.back(page)));
        assertEquals("英语\napple\n1个内容\n", rows(Ui.back(book)));
    }

    @Test
    public void tappedEntryOpensAfterAdAndSaveUpdatesIt() throws Exception {
        AdConfig.adDisabled = false;
        // With ads and interstitials on, tapping an entry must still open the edit screen.
        AdConfig.adInterstitialEnabled = true;
        // The entry is stored before the notebook is created in the dialog, and still appears
        // under it.
        assertTrue(save(adder("英语"), "apple", "苹果", "水果"));
        ActivityController<Activity> page = tap(notebooks("英语").get(), 0);
        Activity edit = tap(page.get(), 0).get();
        assertEquals("apple", ((EditText) edit.findViewById(R.id.words_text)).getText().toString());
        assertTrue(save(edit, "pear", "梨", "秋天"));
        // The row found under the notebook title holds the edited values.
        DanChiModel row = LitePal.where("title = ?", "英语").find(DanChiModel.class).get(0);
        assertEquals("pear 梨 秋天", row.words + " " + row.yinbiao + " " + row.describe);
        assertEquals("pear\n梨\n秋天\n", rows(Ui.back(page)));
    }

    @Test
    public void entriesStayInNotebookAndCardShowsCountAndFirstFour() throws Exception {
        for (int i = 1; i <= 5; i++) save(adder("英语"), "w" + i, "y", "d");
        save(adder("数学"), "sum", "y", "d");
        ActivityController<Activity> book = notebooks("英语", "数学");
        // The notebook created second is listed first, and a card with five entries shows only w1
        // to w4 and the count 5.
        assertEquals("数学\nsum\n1个内容\n英语\nw1\nw2\nw3\nw4\n5个内容\n", rows(book.get()));
        // Row 0 is the later notebook, whose page lists only its own single entry.
        assertEquals("sum\ny\nd\n", rows(tap(book.get(), 0).get()));
    }

    @Test
    public void saveNeedsAllThreeFieldsNamingFirstEmpty() throws Exception {
        Activity add = adder("英语");
        // With all three fields empty the title field is named first; each later case fills the
        // fields before the empty one.
        assertFalse(save(add, "", "", ""));
        assertEquals("标题不能为空！", getTextOfLatestToast());
        assertFalse(save(add, "apple", "", "水果"));
        assertEquals("内容不能为空！", getTextOfLatestToast());
        assertFalse(save(add, "apple", "苹果", ""));
        assertEquals("备注不能为空！", getTextOfLatestToast());
        // No rejected save stored a row for the notebook.
        assertNull(LitePal.where("title = ?", "英语").findFirst(DanChiModel.class));
    }
}
