/*
 * XML resource IDs, with type byte 0x16; Resources.getXml returns an XmlResourceParser, which the
 * caller should close when it has finished reading.
 */
package com.app.clean.booster;

public final class R$xml {
  public static final int account_adapter = 0x7f160000;

  public static final int account_adapter1 = 0x7f160001;

  public static final int backup_rules = 0x7f160002;

  public static final int data_extraction_rules = 0x7f160003;

  public static final int deep_account_authenticator = 0x7f160004;

  public static final int network_security_config = 0x7f160006;

  private R$xml() {}
}
