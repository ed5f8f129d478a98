package com.ixvinia.wallpaper.ObjectUtil;

/**
 * Has no fields or methods: a row that shows that there is nothing to list.
 */
public class EmptyObject {
}
