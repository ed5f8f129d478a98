package com.ixvinia.wallpaper.ObjectUtil;

/**
 * Has no fields or methods, so instances carry no data.
 */
public class ProgressObject {
}
