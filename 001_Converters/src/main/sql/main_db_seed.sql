-- A small seed library for the main database (made up for this project, not a real
-- frequency library). Complexes have item_type 0 (ItemType.DataBase). The last group is the
-- device group (Main.getMainDbDeviceGroup).
-- Main re-exports the bundled file when its user_version is below
-- ConfigPropertiesService.getMainDataBaseVersion() (5).
PRAGMA user_version = 5;

INSERT INTO groups (id, name, parent_id) VALUES (1, 'Immune system', 0);
INSERT INTO groups (id, name, parent_id) VALUES (2, 'Digestive system', 0);
INSERT INTO groups (id, name, parent_id) VALUES (3, 'Device', 0);

INSERT INTO complexes (id, parent_id, name, device_type, creat_date, polarity_percent_time, item_type, for_one_patients)
    VALUES (1, 1, 'Immune support', 0, '2024-01-10T10:00:00', 0, 0, 0);
INSERT INTO complexes (id, parent_id, name, device_type, creat_date, polarity_percent_time, item_type, for_one_patients)
    VALUES (2, 1, 'Cold season', 0, '2024-01-10T10:00:00', 20, 0, 1);
INSERT INTO complexes (id, parent_id, name, device_type, creat_date, polarity_percent_time, item_type, for_one_patients)
    VALUES (3, 2, 'Digestion', 0, '2024-01-10T10:00:00', 0, 0, 0);
INSERT INTO complexes (id, parent_id, name, device_type, creat_date, polarity_percent_time, item_type, for_one_patients)
    VALUES (4, 3, 'Device check', 0, '2024-01-10T10:00:00', 0, 0, 0);

INSERT INTO programs (id, parent_id, name, short_name, modulation, pause_value, order_number) VALUES (1, 1, 'Immune base', 'Base', 0, 0, 0);
INSERT INTO programs (id, parent_id, name, short_name, modulation, pause_value, order_number) VALUES (2, 1, 'Lymph', '', 1, 5, 1);
INSERT INTO programs (id, parent_id, name, short_name, modulation, pause_value, order_number) VALUES (3, 2, 'Throat', '', 0, 0, 0);
INSERT INTO programs (id, parent_id, name, short_name, modulation, pause_value, order_number) VALUES (4, 3, 'Stomach', '', 0, 0, 0);
INSERT INTO programs (id, parent_id, name, short_name, modulation, pause_value, order_number) VALUES (5, 3, 'Liver', '', 0, 0, 1);
INSERT INTO programs (id, parent_id, name, short_name, modulation, pause_value, order_number) VALUES (6, 4, 'Test tone', '', 0, 0, 0);

INSERT INTO frequencies (parent_id, electrodes_value, inductor_value, electrodes_duration, inductor_duration, order_number) VALUES (1, '10.0', '10.0', 180, 180, 0);
INSERT INTO frequencies (parent_id, electrodes_value, inductor_value, electrodes_duration, inductor_duration, order_number) VALUES (1, '72.5', '72.5', 120, 120, 1);
INSERT INTO frequencies (parent_id, electrodes_value, inductor_value, electrodes_duration, inductor_duration, order_number) VALUES (2, '1.5-20.0', '1.5-20.0', 300, 300, 0);
INSERT INTO frequencies (parent_id, electrodes_value, inductor_value, electrodes_duration, inductor_duration, order_number) VALUES (3, '120.0', '120.0', 240, 240, 0);
INSERT INTO frequencies (parent_id, electrodes_value, inductor_value, electrodes_duration, inductor_duration, order_number) VALUES (3, '440.0', '440.0', 60, 60, 1);
INSERT INTO frequencies (parent_id, electrodes_value, inductor_value, electrodes_duration, inductor_duration, order_number) VALUES (4, '7.83', '7.83', 180, 180, 0);
INSERT INTO frequencies (parent_id, electrodes_value, inductor_value, electrodes_duration, inductor_duration, order_number) VALUES (5, '33.0', '33.0', 180, 180, 0);
INSERT INTO frequencies (parent_id, electrodes_value, inductor_value, electrodes_duration, inductor_duration, order_number) VALUES (5, '95.0', '95.0', 180, 180, 1);
INSERT INTO frequencies (parent_id, electrodes_value, inductor_value, electrodes_duration, inductor_duration, order_number) VALUES (6, '1000.0', '1000.0', 10, 10, 0);
