// Stand-in for the rance sector menu library (com.rance.library), which no registry serves:
// events of a SectorMenuButton.
package com.rance.library;

public interface ButtonEventListener {

    void onButtonClicked(int index);

    void onExpand();

    void onCollapse();
}
