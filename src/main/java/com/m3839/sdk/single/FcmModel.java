/*
 * Marker interface with no members of its own for the model side; FcmApi implements it.
 */
package com.m3839.sdk.single;

import com.m3839.sdk.common.interfaces.IBaseModel;

public interface FcmModel extends IBaseModel {
}
