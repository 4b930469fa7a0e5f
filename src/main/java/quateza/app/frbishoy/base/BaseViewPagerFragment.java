/*
 * Base for pager fragments. In onCreate it takes the subclass's view model and shows its message
 * events as snackbars. Subclasses load data by id and refresh on demand.
 */
package quateza.app.frbishoy.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import quateza.app.frbishoy.ui.home_screen.view.HomeActivity;
import quateza.app.frbishoy.utils.UiUtils;

public abstract class BaseViewPagerFragment extends BaseFragment {
    protected BaseAndroidViewModel baseViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseViewModel = getViewModel();
        setupObserver();

    }

    private void setupObserver() {
        // When getViewModel returns null, no messages are observed. Null message ids are skipped.
        if (baseViewModel != null) {
            baseViewModel.getShowMessage().observe(this, msg -> {
                if (msg == null) {
                    return;
                }
                UiUtils.showSnackBar(getFragmentBinding(), getString(msg));

            });
        }
    }

    public abstract void loadData(long id, HomeActivity activity);

    public abstract void refreshData();
}
