package com.google.zxing.e.b;

/**
 * Grid of bytes stored row by row as a[y][x], sized height by width; b is the width and c the
 * height.
 */
public final class b {
   final byte[][] a;
   public final int b;
   public final int c;

   public b(int width, int height) {
      this.a = new byte[height][width];
      this.b = width;
      this.c = height;
   }

   /**
    * Takes x then y but indexes a[y][x]; either value out of range throws
    * ArrayIndexOutOfBoundsException.
    */
   public final byte a(int x, int y) {
      return this.a[y][x];
   }

   public final void a(int x, int y, int value) {
      this.a[y][x] = (byte)value;
   }

   public final void a(int x, int y, boolean value) {
      this.a[y][x] = (byte)(value ? 1 : 0);
   }

   @Override
   public final String toString() {
      // Each cell prints two characters, so for 3 by 2 the capacity is 3*2*2+2 = 14.
      StringBuilder result = new StringBuilder(this.b * 2 * this.c + 2);

      for(int y = 0; y < this.c; ++y) {
         byte[] bytesY = this.a[y];

         for(int x = 0; x < this.b; ++x) {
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
