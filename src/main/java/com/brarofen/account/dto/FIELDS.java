package com.brarofen.account.dto;

/**
 * Chooses how much profile detail to include, from device to social data.
 */
public enum FIELDS {
  /** Include only the most basic information about the profile. */
  BASIC_DEVICE,

  COMPLETE_DEVICE,

  /** Include main information about the profile. */
  BASIC_SOCIAL,
  /** Include express information about the profile. */
  COMPLETE_SOCIAL,
  /** Include privicy information about the profile. */
  PRIVICY_SOCIAL

}
