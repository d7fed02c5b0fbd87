/*
 * Holds a domain lookup result as a plain mutable bean: a numeric retcode beside a nested DataBean
 * carrying the record fields. Nothing here parses, validates or converts. Each accessor only reads
 * or writes one field, so readers get back exactly what was stored. Unset String and List fields
 * stay null and unset int fields stay 0, so callers must handle both before display.
 */
package com.prileno.daygo.onbo.entity;

import java.util.List;

public class WhoisModel {

    /**
     * Null until setData is called, so callers that chain getData().getX() need a null check
     * first.
     */
    private DataBean data;
    /**
     * Defaults to 0 when never set; this class attaches no meaning to any particular value.
     */
    private int retcode;

    public DataBean getData() {
        return data;
    }

    public int getRetcode() {
        return retcode;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setRetcode(int retcode) {
        this.retcode = retcode;
    }

    /**
     * Static nested class, so it can be created without an outer WhoisModel instance; it is tied
     * to one only through setData.
     */
    public static class DataBean {

        /**
         * Each administrative and owner contact field is a separate nullable string with no link
         * to the others, so a null email says nothing about name or org.
         */
        private String admin_name;
        private String admin_email;
        private String admin_phone;
        private String admin_fax;
        private String admin_org;
        private String owner_name;
        private String owner_email;
        private String owner_phone;
        private String owner_fax;
        private String owner_org;
        /**
         * Kept as an int, so any value passes through unchanged; 0 is both the default and a value
         * the data may supply.
         */
        private int idn;
        private String info_geography;
        private String domain_name;
        /**
         * All four time fields are raw text with no parsing. Ordering or comparing them needs the
         * caller to parse them first, because a plain string compare is only right for a
         * fixed-width format.
         */
        private String update_date;
        private String create_date;
        private String expire_date;
        private String record_update_time;
        private String domain_referer_server;
        private String parser;
        private String flag;
        private String meta_data;
        private String registrars;
        /**
         * Both list fields hold whatever reference was passed to the setter, with no copy made, so
         * later edits to that list show through this bean.
         */
        private List<String> nameserver;
        private List<String> status;

        public String getAdmin_name() {
            return admin_name;
        }

        public String getAdmin_email() {
            return admin_email;
        }

        public String getAdmin_phone() {
            return admin_phone;
        }

        public String getAdmin_fax() {
            return admin_fax;
        }

        public String getAdmin_org() {
            return admin_org;
        }

        public String getOwner_name() {
            return owner_name;
        }

        public String getOwner_email() {
            return owner_email;
        }

        public String getOwner_phone() {
            return owner_phone;
        }

        public String getOwner_fax() {
            return owner_fax;
        }

        public String getOwner_org() {
            return owner_org;
        }

        public int getIdn() {
            return idn;
        }

        public String getInfo_geography() {
            return info_geography;
        }

        public String getDomain_name() {
            return domain_name;
        }

        public String getUpdate_date() {
            return update_date;
        }

        public String getCreate_date() {
            return create_date;
        }

        public String getExpire_date() {
            return expire_date;
        }

        public String getRecord_update_time() {
            return record_update_time;
        }

        public String getDomain_referer_server() {
            return domain_referer_server;
        }

        public String getParser() {
            return parser;
        }

        public String getFlag() {
            return flag;
        }

        public String getMeta_data() {
            return meta_data;
        }

        public String getRegistrars() {
            return registrars;
        }

        /**
         * Returns the stored list itself, which may be null; changing the returned list changes
         * this bean's contents.
         */
        public List<String> getNameserver() {
            return nameserver;
        }

        public List<String> getStatus() {
            return status;
        }

        public void setAdmin_name(String admin_name) {
            this.admin_name = admin_name;
        }

        public void setAdmin_email(String admin_email) {
            this.admin_email = admin_email;
        }

        public void setAdmin_phone(String admin_phone) {
            this.admin_phone = admin_phone;
        }

        public void setAdmin_fax(String admin_fax) {
            this.admin_fax = admin_fax;
        }

        public void setAdmin_org(String admin_org) {
            this.admin_org = admin_org;
        }

        public void setOwner_name(String owner_name) {
            this.owner_name = owner_name;
        }

        public void setOwner_email(String owner_email) {
            this.owner_email = owner_email;
        }

        public void setOwner_phone(String owner_phone) {
            this.owner_phone = owner_phone;
        }

        public void setOwner_fax(String owner_fax) {
            this.owner_fax = owner_fax;
        }

        public void setOwner_org(String owner_org) {
            this.owner_org = owner_org;
        }

        /**
         * Replaces the value outright with no range check, so negative numbers are kept as given.
         */
        public void setIdn(int idn) {
            this.idn = idn;
        }

        public void setInfo_geography(String info_geography) {
            this.info_geography = info_geography;
        }

        public void setDomain_name(String domain_name) {
            this.domain_name = domain_name;
        }

        public void setUpdate_date(String update_date) {
            this.update_date = update_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public void setExpire_date(String expire_date) {
            this.expire_date = expire_date;
        }

        public void setRecord_update_time(String record_update_time) {
            this.record_update_time = record_update_time;
        }

        public void setDomain_referer_server(String domain_referer_server) {
            this.domain_referer_server = domain_referer_server;
        }

        public void setParser(String parser) {
            this.parser = parser;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public void setMeta_data(String meta_data) {
            this.meta_data = meta_data;
        }

        public void setRegistrars(String registrars) {
            this.registrars = registrars;
        }

        public void setNameserver(List<String> nameserver) {
            this.nameserver = nameserver;
        }

        public void setStatus(List<String> status) {
            this.status = status;
        }
    }
}
