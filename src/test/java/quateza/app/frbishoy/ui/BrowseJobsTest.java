package quateza.app.frbishoy.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import quateza.app.frbishoy.R;
import quateza.app.frbishoy.ui.home_screen.view.HomeActivity;

public class BrowseJobsTest extends HomeTestBase {

    @Test
    public void typeTabShowsSubTypeHeadersThatOpen() throws Exception {
        HomeActivity home = home();
        sync(home);
        System.out.println("REC " + rows(home.getCurrentFragment(true).getView()));
        select(home, 1);
        View page = home.getCurrentFragment(true).getView();
        System.out.println("SERMONS " + rows(page));
    }

    static void select(HomeActivity home, int tab) throws Exception {
        ((TabLayout) home.findViewById(R.id.activity_main_taps)).getTabAt(tab).select();
        settle();
    }
}
