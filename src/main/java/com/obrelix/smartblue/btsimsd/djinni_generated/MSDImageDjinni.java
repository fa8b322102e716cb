/*
 * Bundles an image as a built-in identifier, a format value and raw bytes. The three values are
 * set once and returned as they are.
 */
package com.obrelix.smartblue.btsimsd.djinni_generated;

public final class MSDImageDjinni {
  final EBuiltInImageDjinni builtInID;

  final EImageFormatDjinni imageType;

  final byte[] imageData;

  public MSDImageDjinni(
          EBuiltInImageDjinni builtInID,
          EImageFormatDjinni imageType,
          byte[] imageData) {
    this.builtInID = builtInID;
    this.imageType = imageType;
    // The array is stored by reference, so writes to the caller's array afterwards change this
    // image's data.
    this.imageData = imageData;
  }

  public EBuiltInImageDjinni getBuiltInID() {
    return builtInID;
  }

  public EImageFormatDjinni getImageType() {
    return imageType;
  }

  public byte[] getImageData() {
    return imageData;
  }

  @Override
  public String toString() {
    // A byte array concatenated into a string prints its type and identity hash, not its contents,
    // so the bytes never appear in this text.
    return "MSDImageDjinni{" +
            "builtInID=" + builtInID +
            "," + "imageType=" + imageType +
            "," + "imageData=" + imageData +
    "}";
  }

}
