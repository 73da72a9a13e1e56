// Stand-in for the Tencent IM SDK core (com.tencent.imsdk): it needs native libraries; local only, no network.
package com.tencent.imsdk;

public enum TIMElemType {
    Invalid, Text, Custom
}
