// Stand-in for the AndroidAutoSize library's CustomAdapt interface (not served by any registry).
package me.jessyan.autosize.internal;

public interface CustomAdapt {

    boolean isBaseOnWidth();

    float getSizeInDp();
}
