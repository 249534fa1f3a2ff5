-- Schema of both databases (the main library LifeCommanderDb_<company>.db and User.db).
-- Read by StartupDataLoader over JDBC and by the Hibernate entities in Data.Entities.
-- parent_id stays nullable: Hibernate clears it before it deletes a collection's rows.

CREATE TABLE groups (
    id        INTEGER PRIMARY KEY AUTOINCREMENT,
    name      TEXT,
    parent_id INTEGER DEFAULT 0
);

CREATE TABLE complexes (
    id                    INTEGER PRIMARY KEY AUTOINCREMENT,
    parent_id             INTEGER,
    name                  TEXT,
    device_type           INTEGER DEFAULT 0,
    favorite_date         TEXT DEFAULT '',
    creat_date            TEXT DEFAULT '',
    polarity_percent_time INTEGER DEFAULT 0,
    item_type             INTEGER DEFAULT 0,
    for_one_patients      INTEGER DEFAULT 0
);

CREATE TABLE programs (
    id                INTEGER PRIMARY KEY AUTOINCREMENT,
    parent_id         INTEGER,
    name              TEXT,
    description       TEXT DEFAULT '',
    short_name        TEXT DEFAULT '',
    modulation        INTEGER DEFAULT 0,
    slide_value       INTEGER DEFAULT 0,
    polarity_time     INTEGER DEFAULT 0,
    convergence_value INTEGER DEFAULT 0,
    pause_value       INTEGER DEFAULT 0,
    order_number      INTEGER DEFAULT 0
);

CREATE TABLE frequencies (
    id                        INTEGER PRIMARY KEY AUTOINCREMENT,
    parent_id                 INTEGER,
    electrodes_value          TEXT DEFAULT '0',
    inductor_value            TEXT DEFAULT '0',
    electrodes_duration       INTEGER DEFAULT 0,
    inductor_duration         INTEGER DEFAULT 0,
    third_channel_value       TEXT DEFAULT '0',
    third_channel_duration    INTEGER DEFAULT 0,
    slide_value               INTEGER DEFAULT 0,
    slide_second_value        INTEGER DEFAULT 0,
    slide_third_value         INTEGER DEFAULT 0,
    convergence_value         INTEGER DEFAULT 0,
    modulation                INTEGER DEFAULT 0,
    polarity                  INTEGER DEFAULT 0,
    pause_value               INTEGER DEFAULT 0,
    order_number              INTEGER DEFAULT 0,
    output_type               INTEGER DEFAULT 2,
    output_type_third_channel INTEGER DEFAULT 1
);

CREATE INDEX complexes_parent_id ON complexes (parent_id);
CREATE INDEX programs_parent_id ON programs (parent_id);
CREATE INDEX frequencies_parent_id ON frequencies (parent_id);
