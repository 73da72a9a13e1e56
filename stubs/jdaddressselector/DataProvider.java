// Stand-in for jdaddressselector (DataProvider): the app supplies the items of each level.
package jdaddressselector;

import java.util.List;

public interface DataProvider {

    /** currentDeep: 0 for the first level; preId: the id chosen on the level above (0 at the top). */
    void provideData(int currentDeep, int preId, DataReceiver receiver);

    interface DataReceiver {
        void send(List<ISelectAble> data);
    }
}
