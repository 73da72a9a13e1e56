// Stand-in for the Tencent IM SDK core (com.tencent.imsdk): it needs native libraries; local only, no network.
package com.tencent.imsdk;

/** One element of a message; its type tells which subclass it is. */
public class TIMElem {
    protected TIMElemType type = TIMElemType.Invalid;

    public TIMElemType getType() {
        return type;
    }
}
