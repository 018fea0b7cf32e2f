package org.ixvimex.mac.shop.bean;

/**
 * A bank card of the user (element of WithDrawBean's info); toString is the row text of the
 * card list dialog.
 */
public class BankItem {
    private String user_name;
    private String bank_name;
    private String bankcard_number;

    public String getUser_name() {
        return user_name;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getBankcard_number() {
        return bankcard_number;
    }

    @Override
    public String toString() {
        // Null name or number prints as "null"; the row always shows both parts separated by one
        // space.
        return bank_name + " " + bankcard_number;
    }
}
