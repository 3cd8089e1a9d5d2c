/* AWS Mobile SDK stand-in: com.amazonaws.regions.Regions. */
package com.amazonaws.regions;

public enum Regions {
  /**
   * Only US_EAST_1 here; the AWS SDK lists every region.
   */
  US_EAST_1
}
