/*
 * A QualityList backed by an ArrayList that copies the given qualities in their order.
 */
package quality;

import com.valsafen.android.api.player.track.mediatrack.quality.QualityList;

import java.util.ArrayList;
import java.util.List;

public class QualityListImpl<Q> extends ArrayList<Q> implements QualityList<Q> {
    public QualityListImpl(List<Q> qualities) {
        super(qualities);
    }
}
