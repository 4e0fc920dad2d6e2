/*
 * Holds no methods or constants, so it constrains implementors in no way.
 */
package com.zs.protect.contract;

public interface MapRequestModel {
}
