/*
 * Robolectric tests of the articles tab and the screens it leads to. articlesTab builds
 * MainActivity, switches to the tab and returns the view of the fragment tagged "tab2". filled
 * waits until a list holds an exact number of items with its last row bound, and click taps a row
 * and returns the Intent it started. Tests open that Intent with Screens.open and check the shown
 * texts, the top bar titles, the DataModel extra or the HTML that the detail WebView loaded.
 * contentRules builds a DataModel from JSON directly to check how article HTML is rewritten before
 * display.
 */
package com.prileno.daygo.onbo.articles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.iudji.nwuui.ejj.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.prileno.daygo.onbo.MainActivity;
import com.prileno.daygo.onbo.Screens;
import com.prileno.daygo.onbo.activity.ArticleDetailActivity;
import com.prileno.daygo.onbo.activity.MoreActivity;
import com.prileno.daygo.onbo.ad.AdConfig;
import com.prileno.daygo.onbo.entity.DataModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The articles tab: games and articles, a game's articles, an article's detail. */
@RunWith(RobolectricTestRunner.class)
public class ArticlesTest {

    @Before
    public void setUp() {
        // Most tests run with interstitial ads enabled; tearDown puts both static flags back
        // afterwards.
        AdConfig.adDisabled = false;
        AdConfig.adInterstitialEnabled = true;
    }

    @After
    public void tearDown() {
        AdConfig.adDisabled = false;
        AdConfig.adInterstitialEnabled = false;
    }

    private static RecyclerView filled(View root, int id, int count) {
        RecyclerView list = root.findViewById(id);
        // Requiring a view holder at the last position means the list has been laid out, not just
        // filled, so the findViewHolderForAdapterPosition call in click finds the row.
        assertTrue(Screens.waitFor(() -> list.getAdapter().getItemCount() == count
                && list.findViewHolderForAdapterPosition(count - 1) != null, 10000));
        return list;
    }

    private static Intent click(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent[] next = new Intent[1];
        // Gives null if nothing was started within 5 s, and the caller's assertion then fails.
        Screens.waitFor(() -> (next[0] = Screens.nextStarted()) != null, 5000);
        return next[0];
    }

    private static View articlesTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_3).performClick();
        // A condition that is never true just runs the main looper at least once, so the tab
        // switch is committed before the fragment's view is fetched.
        Screens.waitFor(() -> false, 0);
        return main.getSupportFragmentManager().findFragmentByTag("tab2").getView();
    }

    @Test
    public void tabListsGamesAndKingArticles() {
        View tab = articlesTab();
        filled(tab, R.id.list1, 3);
        filled(tab, R.id.list2, 3);
        String texts = Screens.texts(tab);
        assertTrue(texts, texts.contains("王者荣耀\n英雄联盟\n阴阳师\n"));
        assertTrue(texts, texts.contains("王者荣耀新手入门：分路与位置\n王者荣耀打野节奏详解\n王者荣耀铭文搭配思路\n"));
    }

    @Test
    public void gameOpensItsArticlesAndAnArticleItsDetail() {
        // Position 1 is the second game in list1; its screen should show that game's two articles
        // and title it in the top bar.
        Intent more = click(filled(articlesTab(), R.id.list1, 3), 1);
        assertEquals(MoreActivity.class.getName(), more.getComponent().getClassName());
        Activity moreScreen = Screens.open(more);
        RecyclerView list = filled(moreScreen.getWindow().getDecorView(), R.id.list2, 2);
        String texts = Screens.texts(moreScreen.getWindow().getDecorView());
        assertEquals("英雄联盟", title(moreScreen, R.id.topBar));
        assertTrue(texts, texts.contains("英雄联盟补刀技巧\n英雄联盟视野控制入门\n"));
        Intent detail = click(list, 1);
        assertEquals(ArticleDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("英雄联盟视野控制入门", ((DataModel) detail.getSerializableExtra("model")).getTitle());
        // No further Activity may be queued after the detail, even with interstitials enabled in
        // setUp.
        assertEquals(null, Screens.nextStarted());
    }

    @Test
    public void articleOpensDetailWithPreparedContent() {
        // Ads are off here, so the detail should again be the only screen started.
        AdConfig.adDisabled = true;
        Intent detail = click(filled(articlesTab(), R.id.list2, 3), 0);
        assertEquals(ArticleDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(null, Screens.nextStarted());
        Activity screen = Screens.open(detail);
        String html = shownHtml(screen);
        assertEquals("王者荣耀新手入门：分路与位置", title(screen, R.id.topbar));
        assertTrue(html, html.contains("五个位置详解"));
        // The detail shows the article body but drops the closing paragraph that begins with that
        // phrase.
        assertFalse(html, html.contains("以上就是"));
    }

    private static String title(Activity screen, int id) {
        return ((QMUITopBarLayout) screen.findViewById(id)).getTopBar().getTitle().toString();
    }

    private static String shownHtml(Activity screen) {
        android.webkit.WebView web = screen.findViewById(R.id.webView);
        // Fails the test unless the detail loads HTML into the WebView through loadDataWithBaseURL
        // within 10 s.
        assertTrue(Screens.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null, 10000));
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void contentRules() {
        // The content holds two images, an inline style, a link, the word being removed and two
        // paragraphs after the closing phrase.
        DataModel model = new Gson().fromJson("{\"title\":\"t\",\"content\":\"<p style='color:red'>"
                + "<img src='a.png' style='width:9px'><img src='b.png' style='width:9px'>"
                + "推荐阅读<a href='x.html'>链接</a>，推荐</p><p>以上就是全部</p><p>尾</p>\"}", DataModel.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class)
                .putExtra("model", model);
        String html = shownHtml(Screens.open(intent));
        // Expected rewrite: the first image is dropped, and the next image loses its style and
        // gets width 100% and height auto. Other styles are kept with double quotes, and the link
        // loses its href. The removed word disappears wherever it occurs, and everything from the
        // closing-phrase paragraph on, including the paragraph after it, is cut.
        assertFalse(html, html.contains("a.png"));
        assertTrue(html, html.contains("<img src=\"b.png\" width=\"100%\" height=\"auto\">"));
        assertTrue(html, html.contains("style=\"color:red\""));
        assertTrue(html, html.contains("阅读<a>链接</a>，</p>"));
        assertFalse(html, html.contains("推荐") || html.contains("以上就是") || html.contains("尾"));
    }
}
