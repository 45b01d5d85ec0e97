package com.midavel.cutface.crop;

/**
 * Has no members of its own.
 */
public final class CropHelpers {
}
