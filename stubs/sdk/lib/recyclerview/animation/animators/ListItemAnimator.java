// Stand-in for a recyclerview-animators 2.x item animator (under the name the app's code uses),
// which no registry serves at a fitting version: animates item changes with the support
// library's default animations.
package lib.recyclerview.animation.animators;

import android.support.v7.widget.DefaultItemAnimator;

public class ListItemAnimator extends DefaultItemAnimator {
}
