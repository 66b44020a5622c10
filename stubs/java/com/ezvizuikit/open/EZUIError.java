// Stand-in for the HK player SDK's EZUIError (com.ezvizuikit.open), which no registry serves: a play error and its code.
package com.ezvizuikit.open;

public class EZUIError {

    private String mErrorString;

    public EZUIError(String errorString) {
        mErrorString = errorString;
    }

    public String getErrorString() {
        return mErrorString;
    }
}
