package com.google.zxing.qrcode.encoder;

/**
 * Grid of bytes stored row by row as bytes[y][x], sized height by width.
 */
public final class ByteMatrix {
   final byte[][] bytes;
   public final int width;
   public final int height;

   public ByteMatrix(int width, int height) {
      this.bytes = new byte[height][width];
      this.width = width;
      this.height = height;
   }

   /**
    * Takes x then y but indexes bytes[y][x]; either value out of range throws
    * ArrayIndexOutOfBoundsException.
    */
   public final byte get(int x, int y) {
      return this.bytes[y][x];
   }

   public final void set(int x, int y, int value) {
      this.bytes[y][x] = (byte)value;
   }

   public final void set(int x, int y, boolean value) {
      this.bytes[y][x] = (byte)(value ? 1 : 0);
   }

   @Override
   public final String toString() {
      // Each cell prints two characters, so for 3 by 2 the capacity is 3*2*2+2 = 14.
      StringBuilder result = new StringBuilder(this.width * 2 * this.height + 2);

      for(int y = 0; y < this.height; ++y) {
         byte[] bytesY = this.bytes[y];

         for(int x = 0; x < this.width; ++x) {
            switch(bytesY[x]) {
            case 0:
               result.append(" 0");
               break;
            case 1:
               result.append(" 1");
               break;
            // Any value other than 0 or 1 prints as two blanks, keeping the columns aligned.
            default:
               result.append("  ");
            }
         }

         result.append('\n');
      }

      return result.toString();
   }
}
