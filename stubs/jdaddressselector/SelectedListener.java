// Stand-in for jdaddressselector (SelectedListener): told the chosen item of every level.
package jdaddressselector;

import java.util.ArrayList;

public interface SelectedListener {
    void onAddressSelected(ArrayList<ISelectAble> selectAbles);
}
