/*
 * Handles a tutorial click, with the behaviour chosen by kind. Kinds 0 and 1 emit true on the view
 * model's click subject. Any other kind dismisses the add-photo tutorial and opens
 * ImagePickActivity for the logged-in member. The host must be a TutorialContext whose viewModel
 * is already assigned.
 */
package app.tutorial

import android.content.Intent
import android.view.View
import com.brilabex.garvivo.android.BaseActivity
import com.brilabex.garvivo.android.ImagePickActivity

class TutorClickListener(
    private val host: TutorPresenter,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (this.kind) {
            0 -> {
                // The cast throws ClassCastException if the host is not a TutorialContext.
                var presenter = (host as TutorialContext);
                var state = presenter.viewModel;
                var bus = state.clickSubject;
                bus.onNext(true)
            }
            1 -> {
                var presenter = (host as TutorialContext);
                var state = presenter.viewModel;
                var bus = state.clickSubject;
                bus.onNext(true)
            }
            else -> {
                var presenter = (host as TutorialContext);
                var state = presenter.viewModel;
                // Dismissing first stores the photo session flag and recomputes visibility before
                // the picker opens.
                state.onTutorialDismissed(TutorialType.ADD_YOUR_PHOTO)
                var resource = state.resourceProvider;
                var ctxHolder = resource.getContext();
                // The context must be a BaseActivity, or this cast fails.
                var promoDis = ctxHolder as BaseActivity;
                var traceExecutor = Intent(
                    promoDis,
                    ImagePickActivity::class.java,
                ).putExtra("com.brilabex.garvivo.android.EXTRA_MEMBER_ID", promoDis.getSession().getLoginResponse().ID);
                promoDis.startActivity(traceExecutor)
            }
        }
    }
}
