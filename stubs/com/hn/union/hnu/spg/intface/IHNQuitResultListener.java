// Stand-in for the union SDK, which no registry serves: the answer to the quit dialog.
package com.hn.union.hnu.spg.intface;

public interface IHNQuitResultListener {
    void onQuit();

    void onCancel();
}
