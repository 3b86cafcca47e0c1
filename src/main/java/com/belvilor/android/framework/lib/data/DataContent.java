package com.belvilor.android.framework.lib.data;

import java.io.Serializable;

/**
 * Base of the response content classes (Gson fills their @Expose fields).
 */
public class DataContent implements Serializable {
}
