package mobile.app.ui.cast

import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity

/**
 * The expanded cast controller that the cast notification and the mini controller open.
 */
class AlsharCastExpandedActivity : ExpandedControllerActivity()
