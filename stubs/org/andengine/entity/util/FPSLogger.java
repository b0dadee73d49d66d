// AndEngine stand-in.
package org.andengine.entity.util;

public class FPSLogger {
}
