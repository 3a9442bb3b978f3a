-- The tables MySQLHandler uses: one row per player, and the options each player synced.
CREATE TABLE IF NOT EXISTS User (
    id   INT AUTO_INCREMENT PRIMARY KEY,
    uuid VARCHAR(36) NOT NULL UNIQUE
);

CREATE TABLE IF NOT EXISTS UserOptions (
    id         INT          NOT NULL,
    identifier VARCHAR(255) NOT NULL,
    value      TEXT         NOT NULL,
    type       VARCHAR(32)  NOT NULL
);
