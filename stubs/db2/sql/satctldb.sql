-- Stands in for a DB2 database: SATCTLDB, the satellite control database that
-- the satellite administration center uses (groups of satellites).
-- Run by every connection (URL ...;INIT=RUNSCRIPT FROM 'classpath:db2stub/satctldb.sql'),
-- so it is idempotent: it creates what is missing and adds rows only to empty tables.

-- DB2 checks user ids and passwords against the system's accounts; the stand-in's accounts are
-- the user signed in to this machine (no password) and DB2ADMIN (password db2admin).
CREATE ALIAS IF NOT EXISTS DB2STUB_PROPERTY FOR 'java.lang.System.getProperty(java.lang.String)';
EXECUTE IMMEDIATE 'CREATE USER IF NOT EXISTS "' || UPPER(DB2STUB_PROPERTY('user.name')) || '" PASSWORD '''' ADMIN';
CREATE USER IF NOT EXISTS DB2ADMIN PASSWORD 'db2admin' ADMIN;

CREATE SCHEMA IF NOT EXISTS SATADMIN;

CREATE TABLE IF NOT EXISTS SATADMIN.GROUPS (
  GROUP_ID    INTEGER     NOT NULL,
  GROUP_NAME  VARCHAR(18) NOT NULL,
  DESCRIPTION VARCHAR(254),
  CONSTRAINT PK_GROUPS PRIMARY KEY (GROUP_ID),
  CONSTRAINT UK_GROUP_NAME UNIQUE (GROUP_NAME)
);
CREATE TABLE IF NOT EXISTS SATADMIN.SATELLITES (
  SAT_ID    INTEGER     NOT NULL,
  SAT_NAME  VARCHAR(18) NOT NULL,
  GROUP_ID  INTEGER     NOT NULL,
  ENABLED   CHAR(1)     NOT NULL DEFAULT 'Y',
  LAST_SYNC TIMESTAMP,
  CONSTRAINT PK_SATELLITES PRIMARY KEY (SAT_ID),
  CONSTRAINT RSG FOREIGN KEY (GROUP_ID) REFERENCES SATADMIN.GROUPS (GROUP_ID) ON DELETE RESTRICT
);
COMMENT ON TABLE SATADMIN.GROUPS IS 'Groups of satellites that share a configuration';
COMMENT ON TABLE SATADMIN.SATELLITES IS 'Satellites and the group each belongs to';

CREATE UNIQUE INDEX IF NOT EXISTS SATADMIN.XSAT_NAME ON SATADMIN.SATELLITES (SAT_NAME);

INSERT INTO SATADMIN.GROUPS SELECT * FROM (VALUES
  (1, 'BRANCHES', 'Branch office servers'),
  (2, 'LAPTOPS',  'Mobile users')
) WHERE NOT EXISTS (SELECT 1 FROM SATADMIN.GROUPS);

INSERT INTO SATADMIN.SATELLITES SELECT * FROM (VALUES
  (1, 'BRANCH01', 1, 'Y', TIMESTAMP '2024-03-01 08:00:00'),
  (2, 'BRANCH02', 1, 'Y', NULL),
  (3, 'LAPTOP17', 2, 'N', TIMESTAMP '2024-02-20 17:30:00')
) WHERE NOT EXISTS (SELECT 1 FROM SATADMIN.SATELLITES);

RUNSCRIPT FROM 'classpath:db2stub/syscat.sql';
