/*
 * Marker interface for models; AbstractModel implements it, and AbstractPresenter holds its model
 * through it.
 */
package com.m3839.sdk.common.interfaces;

public interface IBaseModel {
}
